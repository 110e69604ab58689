/*
 * Steps through the drawables img1 to img19 in one ImageView, using previous and next buttons
 * labelled in the KALAHAM.TTF asset font. display loads the image named after filenum, hides and
 * disables previous at the first image and next at the last, and re-attaches both click listeners.
 * Each listener changes filenum and calls display again. The options menu behaves like Ext's.
 */
package com.normelor.mahsoorath;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Home extends Activity{
	Button bprevious;
	Button bnext;
	Typeface tfb;
	TextView tvt,tva;
	int filenum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		
		initialize();
		display();
	}
	
	private void initialize()
	{
		bprevious=(Button)findViewById(R.id.bprevious);
		bnext=(Button)findViewById(R.id.bnext);
		// Shared state read by display and changed only by the click listeners; it starts at the
		// first image.
		filenum=1;
		tfb=Typeface.createFromAsset(getAssets(), "KALAHAM.TTF");
		bprevious.setTypeface(tfb);
		bnext.setTypeface(tfb);
		bprevious.setText("Ke;jpa JM");
		bnext.setText("mLj;j JM");
	}
	
	public void display()
	{
		// The previous listener lowers filenum without its own check, so hiding and disabling that
		// button here at 1 is what keeps filenum at or above 1.
		if(filenum<=1)
		{
			bprevious.setEnabled(false);
			bprevious.setVisibility(Button.GONE);
			bnext.setEnabled(true);
			bnext.setVisibility(Button.VISIBLE);
		}
		else if(filenum>=19)
		{
			bnext.setEnabled(false);
			bnext.setVisibility(Button.GONE);
			bprevious.setEnabled(true);
			bprevious.setVisibility(Button.VISIBLE);
		}
		else
		{
			bprevious.setEnabled(true);
			bprevious.setVisibility(Button.VISIBLE);
			bnext.setEnabled(true);
			bnext.setVisibility(Button.VISIBLE);	
		}
		
		String path="img"+filenum;
		ImageView img=(ImageView)findViewById(R.id.imageView2);
		// Looks the drawable up by name at run time, so the images must exist as img1 to img19 in
		// this package's drawables.
		int pint=getResources().getIdentifier(path, "drawable", getPackageName());
		img.setImageResource(pint);
		
		// A View holds a single click listener, so setting it again on each display call replaces
		// the old one instead of stacking.
		bnext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
					if(filenum<19)
					filenum++;else return;
					display();							
				}
		});
		
		bprevious.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

					filenum--;
					display();			
				}
		});
	}
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater mif=getMenuInflater();
    	mif.inflate(R.menu.mmenu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	if(item.getItemId()==R.id.exit)
    	finish();
    	if(item.getItemId()==R.id.about)
    	{
    		Intent i=new Intent("mahsoorath.about");
    		startActivity(i);
    	}   	
    	return super.onOptionsItemSelected(item);
    }
}
