// Stand-in for the material library's bottom navigation (not served here): one button per menu item.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

public class BottomNavigationView extends LinearLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public final Menu menu;
    public OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public MenuItem add(int id, String title) {
        final MenuItem item = menu.add(Menu.NONE, id, Menu.NONE, title);
        Button button = new Button(getContext());
        button.setText(title);
        button.setOnClickListener(v -> {
            if (listener != null) {
                // The returned value is ignored and nothing gets checked; the library marks the
                // item selected only when this returns true.
                listener.onNavigationItemSelected(item);
            }
        });
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return item;
    }
}
