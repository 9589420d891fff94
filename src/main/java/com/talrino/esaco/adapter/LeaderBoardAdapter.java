/*
 * Shows the main menu as a RecyclerView of LeaderBoard entries, each row drawing an icon looked up
 * by name among the drawable resources, plus a label. A tap on a row's icon is routed by its
 * adapter position (0 to 7) to a method on the host activity or to the start of another activity.
 * The context passed in must be a MainMenuActivity, and positions 1 to 5 also cast it to
 * BaseActivity. The order of the items list must therefore match the cases in the click switch.
 */
package com.talrino.esaco.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrino.esaco.R;
import com.talrino.esaco.activity.BaseActivity;
import com.talrino.esaco.activity.MainMenuActivity;
import com.talrino.esaco.activity.SettingsActivity;
import com.talrino.esaco.activity.SmsActivity;
import com.talrino.esaco.model.LeaderBoard;

import java.util.ArrayList;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.ViewHolder> {

    /**
     * Held by reference, so the caller's list and this adapter see the same contents.
     */
    ArrayList<LeaderBoard> items;
    Context mContext;
    MainMenuActivity activity;

    public LeaderBoardAdapter(ArrayList<LeaderBoard> items , Context context) {
        this.mContext=context;
        this.items = items;
        // The cast runs at construction, so a context that is not a MainMenuActivity fails here
        // with a ClassCastException rather than later on a click.
        this.activity = (MainMenuActivity) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView text;

        public ViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
            text = v.findViewById(R.id.text);

        }
    }

    @Override
    public LeaderBoardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_leaderboard, parent, false);

        return new LeaderBoardAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final LeaderBoardAdapter.ViewHolder holder, final int position) {

        Resources res = activity.getResources();

        // getIcon supplies a drawable name, and getIdentifier turns it into an id within this
        // package. An unknown name gives 0, and getDrawable(0) throws Resources.NotFoundException
        // during binding.
        holder.image.setImageDrawable(res.getDrawable(res.getIdentifier(items.get(position).getIcon() , "drawable" , activity.getPackageName())));
        holder.text.setText(items.get(position).getName());

        // Each menu position opens its own feature
        holder.image.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so the action follows the row's
                // bound slot. Positions above 7 fall through the switch and do nothing.
                switch (position) {
                    case 0:
                        controlKhoruji();
                        break;
                    // Cases 1 to 5 reach the activity through a cast of mContext to BaseActivity,
                    // while cases 0 and 7 go through this adapter's own helpers.
                    case 1:
                        ((BaseActivity) mContext).dozdgir();
                        break;
                    case 2:
                        Log.wtf("clicked", "UsersActivity");
                        ((BaseActivity) mContext).userCheck();
                        break;
                    case 3:
                        ((BaseActivity) mContext).estelam();
                        break;
                    case 4:
                        Log.wtf("clicked", "checkTemp");
                        ((BaseActivity) mContext).checkTemp();
                        break;
                    case 5:
                        Log.wtf("clicked", "vorudiKhoruji"); //ورودی / خروجی
                        ((BaseActivity) mContext).vorudi();
                        break;
                    case 6:
                        mContext.startActivity(new Intent(mContext,SettingsActivity.class));
                        break;
                    case 7:
                        Log.wtf("clicked", "payamakHayeDaryafti"); //پیام های دریافتی
                        payamakHayeDaryafti();
                        break;

                }
            }
        });

    }

    /**
     * Opens SmsActivity from the adapter's context (menu position 7).
     */
    public void payamakHayeDaryafti() {
        mContext.startActivity(new Intent(mContext , SmsActivity.class));
    }

    /**
     * Uses the MainMenuActivity reference kept by the constructor, not the BaseActivity cast, to
     * open the dialog.
     */
    public void controlKhoruji() {
        Log.wtf("clicked", "controlKhoruji");
        activity.ShowKHorujiDialog();
    }



}
