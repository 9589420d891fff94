/*
 * Lists user slots in a RecyclerView, each row showing a stored number, a label built from the
 * row's flag, and delete and set buttons. A slot number is the row position plus one, and it is
 * sent to the device as an SMS command through the host UsersActivity. Delete asks for
 * confirmation, sends "user*<slot>*#", removes matching stored rows and masks the number shown.
 * Set opens a dialog, takes an 11-character number, sends it, saves it through the activity and
 * shows it in the row. The constructor requires the context to be a UsersActivity.
 */
package com.talrino.esaco.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.talrino.esaco.R;
import com.talrino.esaco.activity.UsersActivity;
import com.talrino.esaco.model.userTel;
import com.talrino.esaco.sweet.SweetAlertDialog;

import java.util.ArrayList;

public class userAdapter extends RecyclerView.Adapter<userAdapter.ViewHolder> {

    ArrayList<userTel> items;
    Context mContext;
    UsersActivity activity;

    public userAdapter(ArrayList<userTel> items, Context context) {
        this.mContext = context;
        this.items = items;
        // Casts at construction, so a context that is not a UsersActivity throws a
        // ClassCastException at once.
        this.activity = (UsersActivity) context;
    }

    /**
     * Replaces the contents of the shared list in place and rebinds all rows.
     */
    public void updateData(ArrayList<userTel> viewModels) {
        items.clear();
        items.addAll(viewModels);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtuser;
        public TextView txt;
        public ImageButton del;
        public ImageButton tick;

        public ViewHolder(View v) {
            super(v);
            txtuser = v.findViewById(R.id.txtuser);
            txt = v.findViewById(R.id.txt);
            del = v.findViewById(R.id.del);
            tick = v.findViewById(R.id.tick);


        }
    }

    @Override
    public userAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_user, parent, false);

        return new userAdapter.ViewHolder(itemView);
    }

    /**
     * Click listeners capture position when a row is bound, so the rows after the insert point are
     * rebound to keep their slot numbers right.
     */
    public void addAt(int position, com.talrino.esaco.model.userTel userTel) {
        items.add(position, userTel);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, items.size());
    }

    /**
     * The range refresh rebinds the shifted rows so that their captured slot numbers stay current.
     */
    public void removeAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }


    @Override
    public void onBindViewHolder(final userAdapter.ViewHolder holder, final int position) {

        // Logs every bound number at wtf level.
        Log.wtf("soli tu adapter" , items.get(position).getTel());
        holder.txt.setText(items.get(position).getTel());
        // The label uses the item's flag, not its position, so it can differ from the slot number
        // used in commands.
        holder.txtuser.setText("کاربر " + items.get(position).getFlag());

        // The delete flow acts only after the confirm button of the warning dialog is pressed.
        // Cancel just closes it.
        holder.del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("هشدار")
                        .setContentText("آیا از حذف کردن این کاربر مطمئن هستید؟")
                        .setConfirmText("بله")
                        .setCancelText("خیر")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                // Clear this user slot on the device, then locally
                                activity.SendSMS("user*" + (position + 1) + "*#");

                                // Stored rows are matched on the tel column against the
                                // English-digit form of the shown number. Only rows saved in that
                                // form are deleted.
                                userTel.deleteAll(userTel.class, "tel = ?", activity.changeFarsiNumberToEnglish(items.get(position).getTel()));
                                // The row is kept with a masked number rather than removed, so the
                                // list length and every later slot's position stay the same.
                                items.get(position).setTel("***********");
                                // A full refresh redraws the masked number.
                                notifyDataSetChanged();

                                sweetAlertDialog.dismissWithAnimation();


                            }
                        }).show();


            }
        });

        holder.tick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Dialog mDialog = new Dialog(mContext);
                mDialog.setContentView(R.layout.dialog_inputtt);
                // Converts the 0-based position to the 1-based slot number used in commands, for
                // example position 0 gives slot 1.
                final int pos = position + 1;
                TextView titleTxtText = mDialog.findViewById(R.id.txt);
                titleTxtText.setText("لطفا شماره کاربر شماره " + pos + " را وارد کنید.");
                final TextInputEditText username = mDialog.findViewById(R.id.username);
                Button dialogButton = mDialog.findViewById(R.id.btn);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Phone numbers must have 11 digits
                        if (username.getText().length() != 11) {
                            username.setError("شماره را به درستی وارد کنید.");
                        } else {
                            // The device command is "user*<slot>*<number>#" with the number in
                            // English digits. Slot 2, for example, sends "user*2*…#".
                            activity.SendSMS("user*" + (pos) + "*" + activity.changeFarsiNumberToEnglish(username.getText().toString()) + "#");
                            // SaveData receives the digits as typed, while the row below shows the
                            // English-digit form.
                            activity.SaveData(username.getText().toString(), pos);
                            // The row shows the English-digit form right away, without reloading
                            // from storage.
                            items.get(position).setTel(activity.changeFarsiNumberToEnglish(username.getText().toString()));
                            notifyDataSetChanged();
                            // The dialog closes only after valid input. On invalid input it stays
                            // open, with the error set on the field.
                            mDialog.dismiss();
                        }
                    }
                });

                // A new Dialog is built on each tap, so no state is kept between openings.
                mDialog.show();


            }
        });

    }


}
