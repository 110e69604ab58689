/*
 * Main menu activity that builds five buttons, gives them a font loaded from the app assets and
 * wires each one to launch another activity by intent action. Four buttons start the
 * "mahsoorath.ext" action with an int extra under key "int" (1, 2, 3 or 4), and that extra is the
 * only difference between them, while the fifth starts "mahsoorath.home" with no extras. The
 * options menu offers exit, which finishes this activity, and about, which starts the
 * "mahsoorath.about" action.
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

/**
 * Menu screen whose buttons open the activities registered for the "mahsoorath.ext" and
 * "mahsoorath.home" actions.
 */
public class Welcome extends Activity {
    Button bsila,ben,bmuh,bmah,bjam;
    /**
     * Shared by all four "ext" listeners; it holds the code of whichever of those buttons was
     * tapped last.
     */
    int but;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        bsila=(Button)findViewById(R.id.bsila);
        ben=(Button)findViewById(R.id.ben);
        bmuh=(Button)findViewById(R.id.bmuh);
        bmah=(Button)findViewById(R.id.bmah);
        bjam=(Button)findViewById(R.id.bjam);

        // The font is loaded once and shared by all five buttons, because the label strings set
        // below are meant to be drawn in this asset font.
        Typeface tfb=Typeface.createFromAsset(getAssets(), "KALAHAM.TTF");
        bsila.setTypeface(tfb);
        ben.setTypeface(tfb);
        bmuh.setTypeface(tfb);
        bmah.setTypeface(tfb);
        bjam.setTypeface(tfb);
        bsila.setText("cq;fSld; rpy thHj;ijfs;");
        ben.setText("ve;epiyapYk; jpf;H");
        bmuh.setText("K`h]gh");
        bmah.setText("k/]_uhj;");
        bjam.setText("gDPyq;fh ,];yhkpa khztH ,af;fk; gw;wp...");

        bsila.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Code 1 marks this button for the launched activity; the key "int" must match
                // what that activity reads.
                but=1;

                Bundle b=new Bundle();
                b.putInt("int",but);

                Intent i=new Intent("mahsoorath.ext");
                i.putExtras(b);
                startActivity(i);
            }
        });

        ben.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                but=2;
                Bundle b=new Bundle();
                b.putInt("int",but);

                Intent i=new Intent("mahsoorath.ext");
                i.putExtras(b);
                startActivity(i);

            }
        });

        bmuh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                but=3;

                Bundle b=new Bundle();
                b.putInt("int",but);

                Intent i=new Intent("mahsoorath.ext");
                i.putExtras(b);
                startActivity(i);
            }
        });

        bmah.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the other buttons, this one passes no bundle, so the "int" extra is
                // absent.
                Intent i=new Intent("mahsoorath.home");
                startActivity(i);

            }
        });

        bjam.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This button, wired fifth, sends code 4, because the home button above uses no
                // code.
                but=4;

                Bundle b=new Bundle();
                b.putInt("int",but);

                Intent i=new Intent("mahsoorath.ext");
                i.putExtras(b);
                startActivity(i);
            }
        });




    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inf=getMenuInflater();
        inf.inflate(R.menu.mmenu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The two checks are independent ifs rather than else-if, and in every case the call falls
        // through to super's result.
        if(item.getItemId()==R.id.exit)
        {
            finish();
        }
        if(item.getItemId()==R.id.about)
        {
            Intent i=new Intent("mahsoorath.about");
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }
}
