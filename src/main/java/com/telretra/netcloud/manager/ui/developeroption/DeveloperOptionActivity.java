/*
 * Lets a developer pick or type the server stack the app talks to, pre-filled from the "stack"
 * preference and offering suggestions from the server_environment_list array. Submit sends the
 * typed text to the view model's changeStack and Reset calls resetStack; the screen then reacts to
 * three LiveData streams from DeveloperOptionViewModel. The stack-change stream sets the
 * stackChanged flag, the stack-reset stream repopulates service URLs and closes the screen, and
 * the settings stream repopulates service URLs, closes the screen and picks its toast from
 * stackChanged. All observers are tied to this activity's lifecycle.
 */
package com.telretra.netcloud.manager.ui.developeroption;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telretra.netcloud.manager.R;
import com.telretra.netcloud.manager.api.SettingsApiResult;
import com.telretra.netcloud.manager.model.DeveloperOptionViewModel;
import com.telretra.netcloud.manager.model.SettingUiSingleton;
import com.telretra.netcloud.manager.ui.BaseActivity;
import com.telretra.netcloud.manager.util.InstantAutoCompleteTextView;
import com.telretra.netcloud.manager.util.PreferenceUtil;

import app.api.ApiUrls;

public class DeveloperOptionActivity extends BaseActivity
{

    private AppCompatActivity _instance;

    public DeveloperOptionActivity()
    {
    }


    private  InstantAutoCompleteTextView appUrlInput;
    private ArrayAdapter stackAdapter;

    Button submitButton,resetButton;
    DeveloperOptionViewModel viewModel;
    boolean stackChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_option);

        _instance = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.developer_options));
        }


        viewModel = ViewModelProviders.of(this).get(DeveloperOptionViewModel.class);
        submitButton = findViewById(R.id.submit_button);
        resetButton = findViewById(R.id.reset_button);
        appUrlInput = findViewById(R.id.app_url);

        // Suggestions come from a fixed resource array, but the field still accepts free text,
        // which is submitted exactly as typed.
        stackAdapter = new ArrayAdapter(DeveloperOptionActivity.this, android.R.layout.select_dialog_item, this.getResources().getStringArray(R.array.server_environment_list));
        appUrlInput.setAdapter(stackAdapter);
        appUrlInput.setThreshold(0);

        // Pre-fills the field with the value stored under the "stack" key so the current choice is
        // visible on entry.
        String stack = PreferenceUtil.getIns().getStoredString("stack");
        appUrlInput.setText(stack);

        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (viewModel != null)
                {
                    // An empty field is passed on as an empty string; the null check above only
                    // covers the view model field.
                    String changedStack = appUrlInput.getText().toString();
                    viewModel.changeStack(changedStack);

                }
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (viewModel != null)
                {
                    viewModel.resetStack();
                }
            }
        });

        //handle settings response
        Observer<SettingsApiResult> apiObserver = new Observer<SettingsApiResult>() {
            @Override
            public void onChanged(SettingsApiResult settingApiResult) {

                // A null result counts as failure: the screen stays open and a generic error toast
                // is shown.
                if (settingApiResult != null)
                {
                    SettingUiSingleton.getInstance().getSettingUiData();
                    ApiUrls.populateServiceUrls();
                    DeveloperOptionActivity.this.finish();
                    // stackChanged is set by the stack-change observer and cleared by the reset
                    // observer; here it selects between the change toast, which appends the
                    // submitted text, and the reset toast.
                    if (stackChanged)
                        Toast.makeText(DeveloperOptionActivity.this,getString(R.string.stack_successful_change)+appUrlInput.getText().toString(),Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(DeveloperOptionActivity.this,getString(R.string.stack_reset_successful),Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(DeveloperOptionActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                }

            }
        };
        viewModel.getSettingsUiResult().observe(this, apiObserver);


        // Every emission hides the progress dialog; only true marks the stack as changed, and
        // false leaves the flag as it was.
        Observer<Boolean> stackChange = new Observer<Boolean>()
        {
            @Override
            public void onChanged(Boolean stackChange)
            {
                hideProgressDialog();
                if (stackChange)
                    stackChanged = true;
            }
        };
        viewModel.getStackChangeSuccess().observe(this,stackChange);

        Observer<Boolean> stackReset = new Observer<Boolean>()
        {
            @Override
            public void onChanged(Boolean stackReset)
            {
                hideProgressDialog();
                // A successful reset clears the flag, repopulates service URLs, closes the screen
                // and shows its toast here directly.
                if (stackReset)
                {
                   stackChanged = false;
                   ApiUrls.populateServiceUrls();
                   DeveloperOptionActivity.this.finish();
                   Toast.makeText(DeveloperOptionActivity.this,getString(R.string.stack_reset_successful),Toast.LENGTH_SHORT).show();
                }
            }
        };
        viewModel.getStackResetSuccess().observe(this,stackReset);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's up arrow, enabled in onCreate, closes this screen; the event is still
            // passed to the superclass afterwards.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
