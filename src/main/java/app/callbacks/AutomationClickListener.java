/*
 * Handles clicks on the automation settings screen. Action code 0 closes the screen, and every
 * other code opens a dialog for picking a reload interval in hours.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.view.View;

import dialogs.DialogHelper;
import app.model.ReloadHourOption;
import oblenia.player.R;
import oblenia.player.activity.SettingAutomationActivity;

import java.util.ArrayList;

public final class AutomationClickListener implements View.OnClickListener {
   public final int action;
   public final SettingAutomationActivity activity;
   public AutomationClickListener(SettingAutomationActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   public final void onClick(View view) {
      switch (this.action) {
         case 0:
            int landscape = SettingAutomationActivity.DEFAULT_VALUE;
            this.activity.finish();
            return;
         default:
            int orientation = SettingAutomationActivity.DEFAULT_VALUE;
            // The six choices are 1, 3, 4, 5, 7 and 10 hours. The dialog preselects the int stored
            // under "add_data", or 5 when none is stored, and hands the pick to MultiCallback with
            // code 2.
            ArrayList options = new ArrayList();
            options.add(new ReloadHourOption(1, "1 Hours"));
            options.add(new ReloadHourOption(3, "3 Hours"));
            options.add(new ReloadHourOption(4, "4 Hours"));
            options.add(new ReloadHourOption(5, "5 Hours"));
            options.add(new ReloadHourOption(7, "7 Hours"));
            options.add(new ReloadHourOption(10, "10 Hours"));
            DialogHelper.showSelectionDialog(this.activity,options,((SharedPreferences)this.activity.settings.prefs).getInt("add_data", 5),this.activity.getString(R.string.select_reload_hours),new MultiCallback(this.activity,2));
      }
   }
}
