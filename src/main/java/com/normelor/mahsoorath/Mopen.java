/*
 * Splash screen that shows the main layout, waits one second on a background thread, then starts
 * the "mahsoorath.welcome" activity. onPause finishes it so it leaves the back stack.
 */
package com.normelor.mahsoorath;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Mopen extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		Thread t=new Thread()
		{
			@Override
			public void run()
			{
				try {
					sleep(1000);
					Intent i=new Intent("mahsoorath.welcome");
					startActivity(i);
				} catch (Exception e) {
				
				}
			}
		};
		t.start();
	}
	@Override
	protected void onPause() {
		finish();
		super.onPause();
	}
}
