package com.mironex.goodearnmajor.views;

import android.os.AsyncTask;

/**
 * Counts erased mask pixels off the main thread. params are width and then height.
 */
class ScratchTask extends AsyncTask<Integer, Integer, Boolean> {
    final ScratchView scratchView;

    ScratchTask(ScratchView scratchView) {
        this.scratchView = scratchView;
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        boolean erased = false;

        int w = params[0];
        int h = params[1];

        // pixels must hold at least w * h entries. Rows are read with stride w.
        scratchView.maskBitmap.getPixels(scratchView.pixels, 0, w, 0, 0, w, h);

        int progress = 0;
        // count fully transparent pixels to get the erased percentage
        float erasedPixels = 0;
        float totalPixels = (float) (w * h);

        for (int x = 0; x < totalPixels; x++) {
            // Only a pixel value of 0, fully transparent black, counts as erased.
            if (scratchView.pixels[x] == 0) {
                erasedPixels++;
            }
        }

        // The totalPixels > 0 check avoids dividing by zero for an empty mask. For example, 4500 of
        // 10000 pixels erased gives 45.
        if (erasedPixels >= 0 && totalPixels > 0) {
            progress = Math.round((erasedPixels * 100) / totalPixels);

            publishProgress(progress);
        }
        // When no progress is computed it stays 0, so completion then needs a threshold of 0 or
        // less.
        if (progress >= scratchView.thresholdPercent) {
            erased = true;
        }
        return erased;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        scratchView.erasedPercent = values[0];
        scratchView.onPercentChanged();
    }

    @Override
    protected void onPostExecute(Boolean erased) {
        super.onPostExecute(erased);

        // The completed flag makes onScratchComplete fire once, even if several tasks finish above the
        // threshold.
        if (erased && !scratchView.completed) {
            scratchView.completed = true;
            if (scratchView.listener != null) {
                scratchView.listener.onScratchComplete(scratchView);
            }
        }
    }
}
