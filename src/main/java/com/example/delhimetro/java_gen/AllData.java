/*
 * Holds one stored chart row: a long id that is the table's primary key and five nullable Integer
 * columns, which AllDataDao binds and reads back by position.
 */
package com.example.delhimetro.java_gen;

// In the form of greenDAO's generated code.
/**
 * Entity mapped to table "ALL_DATA": the value of one day and hour slot.
 */
public class AllData {

    /**
     * Primitive, so it is never null: bindValues always binds it, and an entity whose id was never
     * set carries 0.
     */
    private long id;
    /**
     * A null in this or any Integer field is stored as SQL NULL, because the DAO skips its bind,
     * and is read back as null.
     */
    private Integer date;
    private Integer month;
    private Integer time;
    private Integer value;
    private Integer year;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getDate() {
        return date;
    }

    public void setDate(Integer date) {
        this.date = date;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

}
