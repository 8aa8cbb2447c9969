/*
 * Shows a confirm-exit screen with three choices, bound by ButterKnife; only the Yes choice leaves
 * the app.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvedor.slideshow.photovideomaker.R;

/**
 * Asks whether to leave: Yes closes the app, No and Cancel go back to Home.
 */
public class ExitActivity extends AppCompatActivity {
    @BindView(R.id.txtYes)
    TextView txtYes;
    @BindView(R.id.txtNo)
    TextView txtNo;
    @BindView(R.id.txtCancel)
    TextView txtCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // The bind must come after setContentView, because it looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.txtYes, R.id.txtNo, R.id.txtCancel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.txtYes) {
            // finishAffinity finishes this activity and every activity below it in the task that
            // shares its affinity.
            finishAffinity();
        } else {
            // Finishing only this screen returns to the activity underneath it.
            finish();
        }
    }
}
