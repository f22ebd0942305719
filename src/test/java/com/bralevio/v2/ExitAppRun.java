package com.bralevio.v2;

import static org.junit.Assert.fail;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import activities.ActivityStack;

/** Run by AppStartJobsTest in a child JVM: exitApp must finish the activities and end the process. */
@RunWith(RobolectricTestRunner.class)
public class ExitAppRun {

    @Test
    public void exit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println(
                "exit: finishing=" + activity.isFinishing() + " stack=" + ActivityStack.activities.size())));
        IApplication.exitApp();
        fail("exitApp returned");
    }
}
