package mobi.telvonia.demo.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Makes words of a text clickable links.
 */
public class TextLinkUtils {

    private TextLinkUtils() {
    }

    /**
     * Shows text in the view with each of the links (words of the text) drawn in the colour,
     * underlined, and running onClick when tapped.
     */
    public static void setClickableLinks(TextView view, String text, SpannableString firstLink, SpannableString secondLink,
                                         int color, Runnable onClick) {
        SpannableString spannable = new SpannableString(text);
        for (SpannableString link : new SpannableString[]{firstLink, secondLink}) {
            int start = text.indexOf(link.toString());
            if (start < 0) continue;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onClick.run();
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setColor(color);
                }
            }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
