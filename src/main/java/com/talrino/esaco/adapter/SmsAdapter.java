/*
 * Lists stored SmsSugarMsg messages in a RecyclerView. Each row shows the message text, a Jalali
 * month/day date and an hour:minute time, all taken from the same epoch-millisecond string.
 * updateData refills the shared list in place and redraws every row.
 */
package com.talrino.esaco.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrino.esaco.R;
import com.talrino.esaco.model.SmsSugarMsg;

import ir.huri.jcal.JalaliCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SmsAdapter extends RecyclerView.Adapter<SmsAdapter.ViewHolder> {

    /**
     * The same list object the caller passed in, mutated in place by updateData.
     */
    ArrayList<SmsSugarMsg> items;
    Context mContext;

    public SmsAdapter(ArrayList<SmsSugarMsg> items , Context context) {
        this.mContext=context;
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView sms;
        public TextView date;
        public TextView time;

        public ViewHolder(View v) {
            super(v);
            sms = v.findViewById(R.id.msg);
            date = v.findViewById(R.id.txtDate);
            time = v.findViewById(R.id.txtTime);


        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Calendar cal = Calendar.getInstance();
        // getTime must be a numeric string of epoch milliseconds, or Long.parseLong throws
        // NumberFormatException during binding. Calendar reads it in the device's default time
        // zone.
        cal.setTime(new Date(Long.parseLong(items.get(position).getTime())));

        // Message timestamp shown as a Jalali month/day
        JalaliCalendar date = new JalaliCalendar(new Date(Long.parseLong(items.get(position).getTime())));

        // Month and day are joined unpadded, for example "3/7".
        holder.date.setText(date.getMonth() + "/" + date.getDay());

        holder.sms.setText(items.get(position).getMsg());

        // Hour (0 to 23) and minute are joined unpadded, so 9:05 shows as "9:5".
        holder.time.setText(cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE));


    }

    @Override
    public SmsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sms_list, parent, false);
        return new SmsAdapter.ViewHolder(itemView);
    }

    public void updateData(ArrayList<SmsSugarMsg> viewModels) {
        // Clearing and refilling keeps the same list object, so the caller's reference stays in
        // step.
        items.clear();
        items.addAll(viewModels);
        notifyDataSetChanged();
    }


}
