package com.example;

import android.support.v4.app.Fragment;

/**
 * Base of the home's tab pages, which MainNewActivity adds, hides and shows.
 */
public class BaseFragment extends Fragment {
}
