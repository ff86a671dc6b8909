/*
 * A dialog with two date pickers for a from/to range, each capped at the current moment. Each
 * picker writes the chosen day straight into its own Calendar through its change listener, and
 * getFrom and getTo return those same objects. The Done and Cancel listeners must be set before
 * the view is created, because onCreateView attaches whatever is set at that moment. A button
 * whose listener is null does nothing.
 */
package com.renbevia.livecasino.thirdview;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.renbevia.livecasino.R;

import java.util.Calendar;

/**
 * Dialog picking a from/to date range. It works on copies, so the caller's dates change only when
 * it reads getFrom and getTo, usually on Done. From starts at 00:00:00 of its day.
 */
public class CustomCalendar extends DialogFragment {

    private Calendar from;
    private Calendar to;
    private View.OnClickListener doneOnClickListener;
    private View.OnClickListener cancelOnClickListener;

    public CustomCalendar() {
        // Both dates start at the current time.
        this(null, null);
    }

    public CustomCalendar(Calendar from, Calendar to) {
        this.from = from != null ? (Calendar) from.clone() : Calendar.getInstance();
        this.to = to != null ? (Calendar) to.clone() : Calendar.getInstance();
        // Only from is moved to midnight. To keeps the time of day it came with, so a range ending
        // today still reaches the current time.
        this.from.set(Calendar.HOUR_OF_DAY, 0);
        this.from.set(Calendar.MINUTE, 0);
        this.from.set(Calendar.SECOND, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_calendar, container, false);
        initPicker((DatePicker) view.findViewById(R.id.calendar_from), from);
        initPicker((DatePicker) view.findViewById(R.id.calendar_to), to);
        view.findViewById(R.id.calendar_done).setOnClickListener(doneOnClickListener);
        view.findViewById(R.id.calendar_cancel).setOnClickListener(cancelOnClickListener);
        return view;
    }

    private void initPicker(DatePicker picker, final Calendar calendar) {
        // Dates after now cannot be chosen in either picker.
        picker.setMaxDate(System.currentTimeMillis());
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        // Calendar.set(year, month, day) leaves the time fields alone, so from
                        // stays at 00:00:00 after a change. The month is zero-based, like
                        // Calendar.MONTH.
                        calendar.set(year, month, day);
                    }
                });
    }

    /**
     * Returns the live object the picker edits, not a snapshot.
     */
    public Calendar getFrom() {
        return from;
    }

    public Calendar getTo() {
        return to;
    }

    public void setDoneOnClickListener(View.OnClickListener doneOnClickListener) {
        this.doneOnClickListener = doneOnClickListener;
    }

    public void setCancelOnClickListener(View.OnClickListener cancelOnClickListener) {
        this.cancelOnClickListener = cancelOnClickListener;
    }
}
