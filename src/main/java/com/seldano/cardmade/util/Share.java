/*
 * Shares one file URI through the system chooser. Builder gathers the activity, MIME type, URI and
 * chooser title, build copies them into an immutable Share, and shareBySystem sends them as an
 * ACTION_SEND intent.
 */
package com.seldano.cardmade.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Share {
    private final Activity activity;
    private final String contentType;
    private final Uri shareFileUri;
    private final String title;

    private Share(Builder builder) {
        activity = builder.activity;
        contentType = builder.contentType;
        shareFileUri = builder.shareFileUri;
        title = builder.title;
    }

    public void shareBySystem() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(contentType);
        send.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        // Lets the receiving app read the content URI passed in EXTRA_STREAM.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, title));
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Used when setContentType is never called.
         */
        private String contentType = "*/*";
        private Uri shareFileUri;
        private String title;

        /**
         * The activity is required because shareBySystem starts the chooser from it.
         */
        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Share build() {
            return new Share(this);
        }
    }
}
