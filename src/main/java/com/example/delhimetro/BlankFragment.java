package com.example.delhimetro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.delhimetro.base_classes.BaseFragment;

/**
 * The home screen after the splash: shows the action bar again and holds the month table.
 */
public class BlankFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_blank, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((MainActivity) getActivity()).getSupportActionBar().show();
		if (savedInstanceState == null) {
			getChildFragmentManager().beginTransaction().add(R.id.calander_container, new calander()).commit();
		}
	}
}
