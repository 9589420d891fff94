/*
 * Connects ChangeKhorujiNames' six view fields to the views with matching ids, and later clears
 * them. The one-argument constructor searches the activity's whole window, and the two-argument
 * one searches any given root view. unbind nulls every field and can run only once per instance.
 */
package com.talrino.esaco.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.talrino.esaco.R;

public class ChangeKhorujiNames_ViewBinding implements Unbinder {
  private ChangeKhorujiNames target;

  public ChangeKhorujiNames_ViewBinding(ChangeKhorujiNames target) {
    // The decor view is the window's top view, so every view added through setContentView lies
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeKhorujiNames_ViewBinding(ChangeKhorujiNames target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type; the
    // quoted field name appears in that error.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageButton.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageButton.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageButton.class);
    target.tie1 = Utils.findRequiredViewAsType(source, R.id.tie1, "field 'tie1'", TextInputEditText.class);
    target.tie2 = Utils.findRequiredViewAsType(source, R.id.tie2, "field 'tie2'", TextInputEditText.class);
    target.tie3 = Utils.findRequiredViewAsType(source, R.id.tie3, "field 'tie3'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    ChangeKhorujiNames target = this.target;
    // A second call fails here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected even while the activity object lives on.
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.tie1 = null;
    target.tie2 = null;
    target.tie3 = null;
  }
}
