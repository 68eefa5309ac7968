package com.example.activity;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.ServerTest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the park-administration tests: a settle that also waits for the calls an answer starts
 * (a screen's car types, then its list), and the texts of a screen and the rows of its lists.
 */
abstract class AdminScreens extends ServerTest {

    @Override
    protected void settle() {
        long end = System.currentTimeMillis() + 10000;
        do {
            super.settle();
            for (int i = 0; i < 50 && server.quietFor() >= 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                sleep();
            }
        } while (server.quietFor() < 200 && System.currentTimeMillis() < end);
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A click; then the main looper runs, so ButterKnife takes the next click too. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The list's row at the position, as its adapter binds it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static View row(Activity activity, int listId, int position) {
        return row((RecyclerView) activity.findViewById(listId), position);
    }
}
