package com.bririrel.jsx.supervise.service;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.bririrel.jsx.supervise.R;
import com.bririrel.jsx.supervise.adapters.GridViewChatAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the smiley codes of R.array.smiley_array inside a text into their pictures. The code at
 * index i stands for the picture in cell i of the smiley grid (GridViewChatAdapter).
 */
public class SmileyParser {
    private static SmileyParser instance;

    private final Context context;
    private final HashMap<String, Integer> smileyToRes = new HashMap<String, Integer>();
    private final Pattern pattern;
    /** Side of a smiley picture in px: 20dp. */
    private final int size;

    public static synchronized SmileyParser getInstance(Context context) {
        if (instance == null) {
            instance = new SmileyParser(context.getApplicationContext());
        }
        return instance;
    }

    private SmileyParser(Context context) {
        this.context = context;
        String[] smileyTexts = context.getResources().getStringArray(R.array.smiley_array);
        GridViewChatAdapter smileys = new GridViewChatAdapter(context, true);
        int count = Math.min(smileyTexts.length, smileys.getCount());
        for (int i = 0; i < count; i++) {
            smileyToRes.put(smileyTexts[i], (Integer) smileys.getItem(i));
        }
        size = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
        pattern = buildPattern();
    }

    /**
     * One alternation of all codes, longest first, so a code that starts another one never cuts
     * the longer one short.
     */
    private Pattern buildPattern() {
        List<String> codes = new ArrayList<String>(smileyToRes.keySet());
        Collections.sort(codes, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return b.length() - a.length();
            }
        });
        StringBuilder sb = new StringBuilder();
        for (String code : codes) {
            if (sb.length() > 0) sb.append('|');
            sb.append(Pattern.quote(code));
        }
        // With no codes the pattern matches nothing.
        return Pattern.compile(sb.length() == 0 ? "(?!)" : sb.toString());
    }

    /**
     * The text with each smiley code shown as its picture; the code stays the text underneath.
     */
    public CharSequence strToSmiley(CharSequence text) {
        if (text == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            Integer resId = smileyToRes.get(matcher.group());
            Drawable drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, size, size);
            builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
