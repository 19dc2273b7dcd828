package com.telretra.netcloud.manager.ui.accounts.subscriptions;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telretra.netcloud.manager.AppDriver;
import com.telretra.netcloud.manager.AppTest;
import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.ui.accounts.AccountsActivity;

import org.junit.Test;

import standin.StandInSetting;

public class ProbeBulkTest extends AppTest {
    static Button button(View v) {
        if (v instanceof Button && v.isShown()) return (Button) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = button(((ViewGroup) v).getChildAt(i));
            if (b != null) return b;
        }
        return null;
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static void dump(View v, String ind) {
        if (!v.isShown()) return;
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("DUMP" + ind + v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    static void click(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void probe() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StandInSetting.pointApp().reset();
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.signIn("admin@harbor.example", "Stand-in#1");
        ((NavigationView) driver.current().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_accounts, 0);
        assertTrue(driver.waitFor(() -> driver.current() instanceof AccountsActivity, 5000));
        TabLayout tabs = driver.current().findViewById(R.id.act_tl);
        for (int i = 0; i < tabs.getTabCount(); i++) if (tabs.getTabAt(i).getId() == R.id.tab_item_subscriptions) tabs.getTabAt(i).select();
        driver.settle(3000);
        View v = findText(driver.current().getWindow().getDecorView(), "Licensed Devices");
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        assertTrue(driver.waitFor(() -> driver.current() instanceof LicensedDevicesListActivity, 5000));
        driver.settle(3000);
        System.out.println("PROBE1 " + driver.visibleText());
        Button add = button(driver.current().getWindow().getDecorView());
        System.out.println("PROBE add " + add + " " + add.isEnabled());
        add.performClick();
        assertTrue(driver.waitFor(() -> driver.current() instanceof BulkLicenseActivity, 5000));
        driver.settle(3000);
        System.out.println("PROBE2 " + driver.visibleText());
        View root = driver.current().getWindow().getDecorView();
        click(findText(root, "IBR900"));
        driver.click(R.id.downgrade);
        driver.settle(300);
        driver.click(R.id.next);
        driver.settle(4000);
        System.out.println("PROBE3 " + driver.visibleText());
        driver.click(R.id.next);
        driver.settle(500);
        System.out.println("PROBE3b " + driver.visibleText());
        driver.positiveButton().performClick();
        driver.settle(6000);
        System.out.println("PROBE4 " + driver.visibleText());
        ((android.widget.CheckBox) driver.current().findViewById(R.id.select_all)).setPressed(true);
        ((android.widget.CheckBox) driver.current().findViewById(R.id.select_all)).setChecked(true);
        driver.settle(500);
        driver.click(R.id.next);
        driver.settle(2000);
        System.out.println("PROBE5 " + driver.visibleText());
        driver.click(R.id.finish);
        driver.settle(8000);
        System.out.println("PROBE6 " + driver.current() + " " + driver.visibleText());
        android.view.View row = findText(driver.current().getWindow().getDecorView(), "Dock Gateway");
        click(row);
        driver.settle(2000);
        System.out.println("PROBE7 " + driver.current() + " " + driver.visibleText());
        dump(driver.current().getWindow().getDecorView(), "");
    }
}
