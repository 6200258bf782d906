package com.example.delhimetro.base_classes;

import android.support.v4.app.Fragment;

/**
 * Base of the app's screens.
 */
public class BaseFragment extends Fragment {
}
