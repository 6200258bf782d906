/*
 * Shows a splash layout with the action bar hidden, then after 3000 ms asks MainActivity to
 * replace it with BlankFragment using a left animation.
 */
package com.example.delhimetro;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.delhimetro.base_classes.BaseFragment;

public class slash extends BaseFragment
{
	
	public static final String	TAG					= "slash";
	
	private static final int	SPLASH_SHOW_TIME	= 2000;
	
	
	private Thread				background;
	
	private boolean				isRunning			= false;
	private View				view;
	
	public slash()
	{
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_slash, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		
		 ((MainActivity) getActivity()).getSupportActionBar().hide();
		startThread();

	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		
		// Only a finishing activity triggers stopThread, so an ordinary pause leaves state alone.
		if (getActivity().isFinishing())
		{
			stopThread();
		}
	}
	
	private void stopThread()
	{
		if (background != null)
		{
			background.stop();
			background = null;
			isRunning = false;
		}
	}
	
	private void startThread()
	{
		 new Handler().postDelayed(new Runnable() {
			  
	            @Override
	            public void run() {
	        		// The fragment may be detached by the time the delayed runnable fires, and
	        		// getActivity then returns null.
	        		if (getActivity() != null)
	        		{
	        			((MainActivity)getActivity()).replaceFragmentwithAnimmationLeft(BlankFragment.class.getName(), null, false, null);
	        		}
	            }
	        }, 3000);
		
			
	}
}
