package jc.ardhsainik.ardhsainikcanteen.Model;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target that shows the loaded picture (or the error or placeholder drawable) in an
 * ImageView and hides its progress bar once loading ends.
 */
public class ImageViewTarget implements Target {

    private final ImageView imageView;
    private final ProgressBar progressBar;

    public ImageViewTarget(ImageView imageView, ProgressBar progressBar) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        // Picasso holds targets weakly; the view keeps this one alive while it loads.
        imageView.setTag(imageView.getId(), this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        imageView.setImageBitmap(bitmap);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        imageView.setImageDrawable(errorDrawable);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        imageView.setImageDrawable(placeHolderDrawable);
        progressBar.setVisibility(View.VISIBLE);
    }
}
