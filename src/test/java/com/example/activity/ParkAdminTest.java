package com.example.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.ServerTest;
import com.example.net.RetrofitManager;

import org.junit.After;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The park administration tests' base: settle also waits for the app's calls that are still on
 * their way (ServerTest's settle ends at once while a call a click has just started has not yet
 * reached the server), and the rows of a screen's list as its adapter binds them.
 */
abstract class ParkAdminTest extends ServerTest {

    /** Lets ButterKnife take clicks again (it waits for the looper after each click) before the next test. */
    @After
    public void idleLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    protected void settle() {
        try {
            Field retrofit = RetrofitManager.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) ((Retrofit) retrofit.get(RetrofitManager.getInstance())).callFactory()).dispatcher();
            long end = System.currentTimeMillis() + 10000;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            } while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end);
        } catch (ReflectiveOperationException | InterruptedException e) {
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
