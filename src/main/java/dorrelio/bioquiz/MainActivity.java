/*
 * Shows the section screen with a side drawer. The language is loaded before the layout is
 * inflated. QuizScreen builds the section list and PrefUtils the drawer menu, both against the
 * same DrawerLayout. The toolbar button opens the drawer, and the theme, font and status bar
 * colour are applied last, once every view exists.
 */
package dorrelio.bioquiz;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;

/**
 * The ten sections with their question counts, and the drawer menu.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Kept as a field so the toolbar listener and onBackPressed reach the same drawer.
     */
    DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefUtils.loadLanguage(this);
        setContentView(R.layout.activity_main);
        drawer = (DrawerLayout) findViewById(R.id.drawer);
        QuizScreen.setupList(this, drawer);
        PrefUtils.setupDrawerMenu(drawer, this, drawer);
        findViewById(AppConfig._obj[0]).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });
        PrefUtils.applyThemeToView(this, findViewById(AppConfig.viewIds[5]), "#990239", 0x131313);
        AppConfig.applyFont(this, getWindow().getDecorView());
        AppConfig.setStatusBarColor(AppConfig.them_color_sel, getWindow());
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and leaves the screen only when the drawer is already
        // shut.
        if (drawer.isDrawerOpen(Gravity.START)) drawer.closeDrawer(Gravity.START);
        else super.onBackPressed();
    }
}
