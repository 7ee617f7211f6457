/*
 * Base activity that wraps each screen in a shared toolbar layout. onCreate inflates
 * activity_toolbar, finds its container and toolbar, and installs the toolbar as the action bar,
 * with a title if setToolbarTitle() provides one. The final setContentView then inflates subclass
 * layouts into that container, so onCreate must run before any layout is set.
 */
package com.galrevel.serviceclient.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galrevel.serviceclient.R;

public abstract class ToolbarActivity extends BaseActivity {

    private FrameLayout flContainer;
    protected Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass method to skip this class's override, which would inflate into the
        // container that does not exist yet.
        super.setContentView(R.layout.activity_toolbar);
        flContainer = findViewById(R.id.fl_container);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_white_arrow_left);
        // A null title keeps the toolbar's own text; otherwise the action bar title is set as
        // well.
        if (setToolbarTitle() == null) {
            setToolbar(toolbar, showHomeAsUp());
        } else {
            setToolbar(toolbar, setToolbarTitle(), showHomeAsUp());
        }
    }

    /**
     * Final so every subclass layout goes into the container below the toolbar, not in place of
     * it.
     */
    @Override
    public final void setContentView(int layoutResID) {
        LayoutInflater.from(this).inflate(layoutResID, flContainer, true);
    }

    /**
     * Updates the centered title view directly.
     */
    protected void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    protected void setToolbar(Toolbar toolbar, boolean showHomeAsUp) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    protected void setToolbar(Toolbar toolbar, String title, boolean showHomeAsUp) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    /**
     * Back arrow shown by default; subclasses return false to hide it.
     */
    protected boolean showHomeAsUp(){
        return true;
    }

    /**
     * Null by default, which selects the setToolbar overload that takes no title.
     */
    protected String setToolbarTitle(){
        return null;
    }

}
