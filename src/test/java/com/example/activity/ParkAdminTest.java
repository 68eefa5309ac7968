package com.example.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.ServerTest;

import org.junit.After;

import static org.robolectric.Shadows.shadowOf;

/**
 * The park administration tests' base: settle also waits for a call a click has just started
 * (ServerTest's settle ends at once while that call is still on its way to the server), and the
 * rows of a screen's list as its adapter binds them.
 */
abstract class ParkAdminTest extends ServerTest {

    /** Lets ButterKnife take clicks again (it waits for the looper after each click) before the next test. */
    @After
    public void idleLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    protected void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        super.settle();
    }

    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The texts of the row's views with these ids, joined by spaces. */
    static String texts(RecyclerView list, int position, int... ids) {
        View row = row(list, position);
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(text.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
        }
        return text.toString();
    }
}
