/*
 * Full-screen web view with a header title and a back button, configured entirely by intent extras
 * that the static helpers build. onCreate reads TITLE_KEY, URL_KEY and DATA_KEY independently and
 * applies each one only when it is present and non-null. A URL loads a remote page, while DATA
 * loads an HTML string. If both are supplied, both loads are issued, URL first. CustomizerPipe
 * runs last, after every view has been set.
 */
package com.jalvator.laca.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalvator.laca.R;
import com.jalvator.laca.customizer.CustomizerPipe;

public class WebViewActivity extends CustomizableActivity {
    /**
     * Extra keys shared by the prepareIntent helpers and onCreate; a caller building its own
     * intent must use these same constants.
     */
    public static final String TITLE_KEY = "title key";
    public static final String URL_KEY = "web view url key";
    public static final String DATA_KEY = "data key";

    private TextView title;
    private WebView webView;
    private View back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Intent intent = getIntent();

        title = (TextView) findViewById(R.id.header);
        webView = (WebView) findViewById(R.id.web_view);
        back = findViewById(R.id.back_button);

        if (intent.hasExtra(TITLE_KEY)) {
            String titleString = intent.getStringExtra(TITLE_KEY);

            if (titleString != null) {
                title.setText(titleString);
            }
        }

        if (intent.hasExtra(URL_KEY)) {
            String url = intent.getStringExtra(URL_KEY);

            if (url != null) {
                webView.loadUrl(url);
                // The client is installed only when a URL was given; the override loads the link
                // in this same view, so navigation stays inside the activity.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return false;
                    }
                });
            }
        }

        if (intent.hasExtra(DATA_KEY)) {
            String data = intent.getStringExtra(DATA_KEY);

            if (data != null) {
                // Loads the content as HTML decoded as UTF-8.
                webView.loadDataWithBaseURL("", data, "text/html; charset=utf-8", "UTF-8", "");
            }
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        CustomizerPipe.customize(this);
    }

    /**
     * Every URL overload funnels into this one, which only sets the title and URL extras.
     */
    public static Intent prepareIntentWithUrl(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.TITLE_KEY, title);
        intent.putExtra(WebViewActivity.URL_KEY, url);
        return intent;
    }

    /**
     * Both the title and the URL come from string resources, resolved through the given context's
     * resources.
     */
    public static Intent prepareIntentWithUrl(Context context, @StringRes int titleId, @StringRes int urlId) {
        String title = context.getResources().getString(titleId);
        String url = context.getResources().getString(urlId);
        return prepareIntentWithUrl(context, title, url);
    }

    public static Intent prepareIntentWithUrl(Context context, @StringRes int titleId, String url) {
        String title = context.getResources().getString(titleId);
        return prepareIntentWithUrl(context, title, url);
    }

    /**
     * Puts the HTML under DATA_KEY and sets no URL, so onCreate takes only the data path.
     */
    public static Intent prepareIntentWithContent(Context context, @StringRes int titleId, String content) {
        Intent intent = new Intent(context, WebViewActivity.class);
        String title = context.getResources().getString(titleId);
        intent.putExtra(WebViewActivity.TITLE_KEY, title);
        intent.putExtra(WebViewActivity.DATA_KEY, content);
        return intent;
    }
}
