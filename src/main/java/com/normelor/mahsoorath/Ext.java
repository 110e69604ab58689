/*
 * Shows one numbered text asset picked by the launching Intent's int extra under the key "int". It
 * reads ext<number>.txt from assets into the TextView at size 20, using the BHARAMED.TTF asset
 * font, or KALAHAM.TTF when the number is 4. The options menu finishes the activity on exit and
 * starts the "mahsoorath.about" action on about.
 */
package com.normelor.mahsoorath;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Ext extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ext);
		
		Intent i=getIntent();
		Bundle b=i.getExtras();
		int but=b.getInt("int");
		
		TextView tv=(TextView)findViewById(R.id.tv);
		Typeface tfb=Typeface.createFromAsset(getAssets(), "BHARAMED.TTF");
		if(but==4)
		tfb=Typeface.createFromAsset(getAssets(), "KALAHAM.TTF");
		tv.setTextSize(20);
		tv.setTypeface(tfb);
		
		String filename="ext"+but+".txt";
		try
		{
			AssetManager am=getAssets();
			InputStream is=am.open(filename);
			BufferedReader br=new BufferedReader(new InputStreamReader(is));
			String line;
			String textdisplay;
			// The text starts with one newline and each line read gets its own leading newline, so
			// a file with lines A and B gives "\n\nA\nB", and two more newlines are appended after
			// the loop.
			textdisplay="\n";
			line="";
			
			while(line!=null)
			{
				line=br.readLine();
				if(line!=null)
				textdisplay+="\n"+line;
			}
			br.close();
			textdisplay+="\n\n";
			tv.setText(textdisplay);
		}
		catch(Exception e)
		{
			
		}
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
