/*
 * Connects FirstActivity's seven view fields (three text inputs for passwords and user name, the
 * SIM number input, two spinners and the save button) to the views with matching ids. On unbind it
 * clears them again. The one-argument constructor searches the activity's whole window, while the
 * two-argument one accepts any root view. unbind can run only once.
 */
package com.talrino.esaco.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.talrino.esaco.R;

public class FirstActivity_ViewBinding implements Unbinder {
  private FirstActivity target;

  public FirstActivity_ViewBinding(FirstActivity target) {
    // The decor view is the window's root, so it contains the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public FirstActivity_ViewBinding(FirstActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, and the quoted
    // field name appears in the error. Both spinners must therefore be MaterialSpinner views in
    // the layout.
    target.apppass = Utils.findRequiredViewAsType(source, R.id.apppass, "field 'apppass'", EditText.class);
    target.devicepass = Utils.findRequiredViewAsType(source, R.id.devicepass, "field 'devicepass'", EditText.class);
    target.devicespinner = Utils.findRequiredViewAsType(source, R.id.devicespinner, "field 'devicespinner'", MaterialSpinner.class);
    target.operatorspinner = Utils.findRequiredViewAsType(source, R.id.operatorspinner, "field 'operatorspinner'", MaterialSpinner.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
    target.simno = Utils.findRequiredViewAsType(source, R.id.simno, "field 'simno'", EditText.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
  }

  @Override
  public void unbind() {
    FirstActivity target = this.target;
    // A repeated unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven references are nulled so the activity keeps no views after unbinding.
    target.apppass = null;
    target.devicepass = null;
    target.devicespinner = null;
    target.operatorspinner = null;
    target.save = null;
    target.simno = null;
    target.username = null;
  }
}
