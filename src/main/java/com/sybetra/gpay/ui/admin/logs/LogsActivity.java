/*
 * Displays at most the last 500 log lines in a TextView. onCreate starts a Single that runs logcat
 * on an io thread, reads its whole output and sets the text on the main thread. If the read fails,
 * the error's text is shown instead. onDestroy disposes the Single so a late result is not set on
 * a destroyed screen.
 */
package com.sybetra.gpay.ui.admin.logs;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sybetra.gpay.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the app's recent log lines, as logcat gives them to the app itself.
 */
public class LogsActivity extends AppCompatActivity {

    /**
     * -d dumps and exits instead of following, -v time adds timestamps, and -t 500 keeps only the
     * newest 500 lines.
     */
    private static final String[] LOGCAT = {"logcat", "-d", "-v", "time", "-t", "500"};

    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logs);
        TextView logsText = findViewById(R.id.logsText);
        disposable = Single.fromCallable(LogsActivity::readLog)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logsText::setText, error -> logsText.setText(error.toString()));
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }

    private static String readLog() throws IOException {
        Process process = Runtime.getRuntime().exec(LOGCAT);
        StringBuilder log = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            // readLine strips line ends, so each one is added back.
            for (String line; (line = reader.readLine()) != null; ) {
                log.append(line).append('\n');
            }
        }
        return log.toString();
    }
}
