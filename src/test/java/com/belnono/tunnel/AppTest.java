/*
 * Robolectric tests that drive the main activity through its real layout: start-up views and
 * graph, the version check, the network row, connect, stop and consent, the three bottom-bar
 * dialogs, the uptime task and the crash screen. Each test gets a freshly set-up activity, and
 * shared static state is reset beforehand because StatusChecker.level and TrafficStats.enabled
 * outlive any one activity.
 */
package com.belnono.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnono.oktunneludp.R;
import com.belnono.tunnel.activities.ExceptionActivity;
import com.belnono.tunnel.activities.OpenVPNClient;
import com.belnono.tunnel.fragment.GraphFragment;
import com.belnono.tunnel.service.UDPService;
import com.belnono.tunnel.service.VPNService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.util.Collections;

import adapter.NetworkAdapter;
import adapter.ServerAdapter;
import app.tunnel.listeners.UptimeUpdateTask;
import base.BaseActivity;
import com.github.mikephil.charting.data.LineDataSet;
import settings.TrafficStats;
import status.ConnectionState;
import status.StatusChecker;
import util.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    ActivityController<OpenVPNClient> controller;
    OpenVPNClient activity;

    @Before
    public void start() {
        // The static level survives between tests; one left CONNECTED would turn the next connect
        // click into a stop.
        StatusChecker.level = ConnectionState.DISCONNECTED;
        TrafficStats.enabled = false; // a graph update stops at its hidden colour
        controller = Robolectric.buildActivity(OpenVPNClient.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        // Destroying runs onDestroy, which cancels the activity's update timer.
        controller.destroy();
    }

    void clickNav(int index) {
        ((ViewGroup) activity.findViewById(R.id.bottom_nav)).getChildAt(index).performClick();
        // Idling runs whatever the click posted to the main looper before the test checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsMainScreenWithListsAndGraph() {
        assertTrue(((Spinner) activity.findViewById(R.id.server_spinner)).getAdapter() instanceof ServerAdapter);
        assertTrue(((Spinner) activity.findViewById(R.id.network_spinner)).getAdapter() instanceof NetworkAdapter);
        // The option view starts hidden because the stored flag defaults to false.
        assertEquals(View.GONE, activity.optionView.getVisibility());
        // One child per item added in onCreate: Connect, Exit, Option.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.bottom_nav)).getChildCount());
        GraphFragment graph = (GraphFragment) activity.getFragmentManager().findFragmentById(R.id.graph_container);
        // The fragment was added in onCreate because setup starts with no saved state.
        assertTrue(graph.initialized);
        assertEquals(2, graph.chart.getData().i.size());
        assertEquals(-65536, ((LineDataSet) graph.chart.getData().i.get(0)).color);
    }

    @Test
    public void newerVersionComparesPartByPart() {
        // Parts compare one by one, equal versions are not newer, and with equal leading parts the
        // longer version wins.
        assertTrue(activity.isNewerVersion("2", "1"));
        assertFalse(activity.isNewerVersion("1", "2"));
        assertFalse(activity.isNewerVersion("1.1", "1.1"));
        assertTrue(activity.isNewerVersion("1.0.1", "1.0"));
        assertFalse(activity.isNewerVersion("1.0", "1.0.1"));
    }

    @Test
    public void networkRowShowsNetworkAndIcon() throws Exception {
        String key = StringDecoder.decode("", "");
        NetworkAdapter adapter = new NetworkAdapter(activity,
                Collections.singletonList(new JSONObject().put(key, "Office")));
        // getView with a null convertView inflates a fresh row.
        View row = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("Office", ((TextView) row.findViewById(R.id.networks)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.network_icon)).getDrawable());
    }

    @Test
    public void connectAsksConsentThenStartsChosenServiceAndStopsRunningOne() {
        View connect = activity.findViewById(R.id.connect_button);
        connect.performClick();
        // With no consent granted yet, the first click asks for it instead of starting a service.
        Intent consentIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(consentIntent);

        // From here prepare returns null, as if consent were granted, so handleClick goes on to
        // start a service.
        ShadowVpnService.setPrepareResult(null);
        // Delivering RESULT_OK reaches onActivityResult, which repeats handleClick; UDP is the
        // default mode.
        shadowOf(activity).receiveResult(consentIntent, Activity.RESULT_OK, null);
        assertEquals(UDPService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // Toggling the switch moves tunnelMode to VPN, so the next connect starts VPNService.
        activity.findViewById(R.id.mode_switch).performClick();
        assertFalse(activity.tunnelMode.isUdp());
        connect.performClick();
        assertEquals(VPNService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // A connected level turns the same click into a stop: a service is stopped and none
        // started.
        StatusChecker.level = ConnectionState.CONNECTED;
        connect.performClick();
        assertNotNull(shadowOf(activity).getNextStoppedService());
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void confirmDialogLeadsToConnect() {
        // Connect item: the first dialog's positive button leads to a second confirmation, whose
        // positive button reaches the consent request.
        clickNav(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void exitDialogDismissesOrLaunchesIntent() {
        // Exit item: the neutral button launches an activity in a new task.
        clickNav(1);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((shadowOf(activity).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        clickNav(1);
        exit = ShadowAlertDialog.getLatestAlertDialog();
        // Reopened, the negative button just closes the dialog.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
    }

    @Test
    public void optionDialogShowsAndHidesOptionAndStoresIt() {
        String key = StringDecoder.decode("", "");
        // Option item: the dialog's content holds a row of buttons; the first shows the option
        // view, stores true and closes the dialog.
        clickNav(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup buttons = (ViewGroup) dialog.findViewById(android.R.id.content);
        ((ViewGroup) buttons.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, activity.optionView.getVisibility());
        assertTrue(activity.preferences.getBoolean(key, false));
        assertFalse(dialog.isShowing());

        // Recreating the activity checks that onCreate reads the stored flag back.
        controller.destroy();
        controller = Robolectric.buildActivity(OpenVPNClient.class).setup();
        activity = controller.get();
        assertEquals(View.VISIBLE, activity.optionView.getVisibility());
        clickNav(2);
        buttons = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) buttons.getChildAt(0)).getChildAt(1).performClick();
        // After the second button the view is hidden and false stored; reading back with default
        // true proves the value was written.
        assertEquals(View.GONE, activity.optionView.getVisibility());
        assertFalse(activity.preferences.getBoolean(key, true));
    }

    @Test
    public void uptimeTaskShowsTrafficOnlyWhileTunnelIsUp() {
        TrafficStats.Meter meter = new TrafficStats.Meter();
        meter.addTx(1536);
        meter.addRx(512);
        // While disconnected the task leaves the traffic text empty.
        new UptimeUpdateTask(activity, meter).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", activity.txText.getText().toString());

        StatusChecker.level = ConnectionState.CONNECTED;
        // A connected level and a start time let the task show the meter: 1536 bytes reads "1.5
        // KB", 512 bytes "512 B".
        UDPService.startTime = SystemClock.elapsedRealtime();
        new UptimeUpdateTask(activity, meter).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.5 KB", activity.txText.getText().toString());
        assertEquals("512 B", activity.rxText.getText().toString());
        // Restored here as well, so this test leaves no connected state behind.
        StatusChecker.level = ConnectionState.DISCONNECTED;
    }

    @Test
    public void crashShowsCrashText() {
        // The activity's onCreate installed a CrashHandler as the default handler.
        BaseActivity.CrashHandler handler = (BaseActivity.CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        // Putting back the previous handler undoes that install for the rest of the run.
        Thread.setDefaultUncaughtExceptionHandler(handler.previous);
        // A handler with no previous one just launches the crash screen and passes the error
        // nowhere else.
        new BaseActivity.CrashHandler(handler.context, null).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent crash = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(ExceptionActivity.class.getName(), crash.getComponent().getClassName());
        // Starting ExceptionActivity with the captured intent checks that the stack trace, which
        // contains the message, reaches the screen.
        ExceptionActivity screen = Robolectric.buildActivity(ExceptionActivity.class, crash).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The label sits two layout levels inside the content view.
        TextView label = (TextView) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertTrue(label.getText().toString().contains("boom"));
    }
}
