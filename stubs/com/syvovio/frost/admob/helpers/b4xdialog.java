// Stand-in for the XUI Views B4XDialog: a modal dialog over the activity showing a title, a custom panel and buttons.
package com.syvovio.frost.admob.helpers;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
    public int _backgroundcolor = 0xFFFFFFFF;
    public int _buttonscolor = 0xFFFFFFFF;
    public int _buttonstextcolor = 0xFF000000;
    public int _bordercolor = 0xFFFFFFFF;
    public int _titlebarcolor = 0xFFFFFFFF;
    public int _titlebartextcolor = 0xFF000000;
    public int _buttonsheight = Common.DipToCurrent(40);
    public String _title = "";
    private ViewGroup parent;
    private BALayout overlay;
    private BA.ResumableSub shown;

    public String _initialize(BA ba, B4XViewWrapper parentView) {
        parent = (ViewGroup) parentView.getObject();
        return "";
    }

    /** Shows the dialog; the returned sub completes with the DialogResponse of the button pressed. */
    public Common.ResumableSubWrapper _showcustom(B4XViewWrapper content, String yes, String cancel,
            String no) {
        _close(DialogResponse.CANCEL);
        View view = (View) content.getObject();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int width = lp != null && lp.width > 0 ? lp.width : view.getWidth();
        int height = lp != null && lp.height > 0 ? lp.height : view.getHeight();
        if (view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);

        overlay = new BALayout(parent.getContext());
        overlay.setBackgroundColor(0x80000000);
        overlay.setClickable(true);
        BALayout panel = new BALayout(parent.getContext());
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(_backgroundcolor);
        bg.setStroke(Common.DipToCurrent(1), _bordercolor);
        panel.setBackground(bg);

        int top = 0;
        if (_title.length() > 0) {
            TextView title = new TextView(parent.getContext());
            title.setText(_title);
            title.setTextColor(_titlebartextcolor);
            title.setBackgroundColor(_titlebarcolor);
            title.setGravity(Gravity.CENTER);
            int pad = Common.DipToCurrent(8);
            title.setPadding(pad, pad, pad, pad);
            title.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            top = title.getMeasuredHeight();
            panel.addView(title, BALayout.params(0, 0, width, top));
        }
        panel.addView(view, BALayout.params(0, top, width, height));
        top += height;

        String[] texts = {cancel, no, yes};
        int[] results = {DialogResponse.CANCEL, DialogResponse.NEGATIVE, DialogResponse.POSITIVE};
        int count = 0;
        for (String t : texts)
            if (t.length() > 0)
                count++;
        int left = 0;
        for (int i = 0; i < texts.length; i++) {
            if (texts[i].length() == 0)
                continue;
            final int result = results[i];
            Button b = new Button(parent.getContext());
            b.setText(texts[i]);
            b.setTextColor(_buttonstextcolor);
            b.setBackgroundColor(_buttonscolor);
            b.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    _close(result);
                }
            });
            // The shown buttons split the panel width evenly, where B4XDialog gives each one its
            // ButtonsWidth.
            int w = width / count;
            panel.addView(b, BALayout.params(left, top, w, _buttonsheight));
            left += w;
        }
        if (count > 0)
            top += _buttonsheight;

        FrameLayout.LayoutParams centred = BALayout.params(0, 0, width, top);
        centred.gravity = Gravity.CENTER;
        overlay.addView(panel, centred);
        parent.addView(overlay, BALayout.params(0, 0, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        shown = new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) {
            }
        };
        Common.ResumableSubWrapper w = new Common.ResumableSubWrapper();
        w.setObject(shown);
        return w;
    }

    /** Closes the open dialog with this result; nothing when none is open. */
    public String _close(int result) {
        if (overlay == null)
            return "";
        parent.removeView(overlay);
        overlay = null;
        Common.ReturnFromResumableSub(shown, Integer.valueOf(result));
        shown = null;
        return "";
    }

    public boolean _getvisible() {
        return overlay != null;
    }
}
