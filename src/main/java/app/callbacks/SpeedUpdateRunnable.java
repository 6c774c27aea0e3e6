/*
 * Carries one report's values so that run can draw them later on the thread it is posted to. The
 * activity is read from the holder's target only at run time, and it must be a
 * NetworkSpeedActivity.
 */
package app.callbacks;

import fr.bmartel.speedtest.SpeedTestReport;

import app.licenses.ComponentHolder;
import oblenia.player.activity.NetworkSpeedActivity;

/**
 * Shows one speed-test report on NetworkSpeedActivity (posted by ComponentHolder.updateSpeed):
 * the speed in Mbps and the download's progress.
 */
public final class SpeedUpdateRunnable implements Runnable {
    public final ComponentHolder holder;
    public final float speed;
    public final double averageSpeed;
    public final double currentSpeed;
    public final SpeedTestReport report;

    public SpeedUpdateRunnable(ComponentHolder holder, float speed, double averageSpeed, double currentSpeed, SpeedTestReport report) {
        this.holder = holder;
        this.speed = speed;
        this.averageSpeed = averageSpeed;
        this.currentSpeed = currentSpeed;
        this.report = report;
    }

    @Override
    public final void run() {
        NetworkSpeedActivity activity = (NetworkSpeedActivity) holder.target;
        if (activity.isFinishing()) {
            return;
        }
        activity.speedView.setText(NetworkSpeedActivity.SPEED_FORMAT.format(speed) + " Mbps");
        // The report's percent is truncated to an int for the bar, so 42.9 shows as 42.
        activity.progressView.setProgress((int) report.getProgressPercent());
    }
}
