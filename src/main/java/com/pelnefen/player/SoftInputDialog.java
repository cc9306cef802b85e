/*
 * Shows a bottom-anchored, untitled, undimmed dialog holding a text field and an OK button, and
 * passes what the user types to a CryPlayer. Each edit is reported through afterTextChanged with 0
 * as the second argument. The OK button, the IME done action and the back key report the trimmed
 * text with 1, and only back sets the cancel flag. The constructor builds the views in code,
 * configures the field from the caller's input type, hint and initial text, then requests focus so
 * the keyboard appears.
 */
package com.pelnefen.player;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SoftInputDialog extends Dialog implements View.OnClickListener,TextWatcher
{
	/**
	 * Used to build the views and to reach the input method service from the inner EditText.
	 */
	private Context mContext = null;
	/**
	 * Receives every text report and is called without a null check, so it must be non-null.
	 */
	private CryPlayer mCryPlayer = null;
	
	/**
	 * The ids that createSoftInputView gives the field and the button.
	 */
	private static final class id
	{
		private static final int txtInput = 0x3f050001;
		private static final int okButton = 0x3f050002;
	}
	
	/**
	 * inputFilterType selects the keyboard class in convertInputType, and values outside 0 to 7
	 * add no class.
	 */
	public SoftInputDialog(Context context, CryPlayer cryPlayer, String inputStr, int inputFilterType, boolean autoCorrection,
			boolean isMultiLine, boolean isPassword, boolean returnTypeOut, String hintStr)
	{
		super(context);
		mContext = context;
		mCryPlayer = cryPlayer;
		
		System.out.println("SoftInputDialog.new==========");
		
		getWindow().setGravity(Gravity.BOTTOM);
		// requestFeature must run before setContentView, because the window rejects feature
		// requests once content has been added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);		
		ColorDrawable colorDrawable= new ColorDrawable(Color.TRANSPARENT);
		getWindow().setBackgroundDrawable(colorDrawable);
		setContentView(createSoftInputView());
		// Clearing the dim flag leaves the screen behind the dialog undarkened.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		
		//set content
		final EditText edit = findViewById(id.txtInput);
		// findViewById finds these views only after setContentView has installed the layout.
		final Button btn = findViewById(id.okButton);
		setupTextInput(edit, inputStr, inputFilterType, autoCorrection, isMultiLine, isPassword, returnTypeOut, hintStr);
		btn.setOnClickListener(this);
		
		edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {					        
				if (hasFocus) {
					// Once the field has focus, the window asks for the keyboard to stay shown.
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});
		edit.requestFocus();
	}
	
	/**
	 * Builds an InputType mask by OR-ing the flag bits with one class taken from typeMapping. For
	 * example, inputFilterType 4 with isPassword gives TYPE_CLASS_NUMBER |
	 * TYPE_TEXT_VARIATION_PASSWORD. With inputFilterType 9 the table is skipped, so only the flag
	 * bits remain.
	 */
	private int convertInputType(int inputFilterType, boolean autoCorrection,boolean isMultiLine, boolean isPassword)
	{
		System.out.println("SoftInputDialog.convertInputType==========");
		int inputType = 0;
	
		if (autoCorrection)
			inputType |= InputType.TYPE_TEXT_FLAG_AUTO_CORRECT;
		if (isMultiLine)
			inputType |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
		if (isPassword)
			inputType |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
		
		if (inputFilterType>=0 && inputFilterType<=7) {
			final int typeMapping[] = {
				InputType.TYPE_CLASS_TEXT,
				InputType.TYPE_TEXT_FLAG_CAP_SENTENCES|InputType.TYPE_CLASS_TEXT,
				InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_NUMBER_FLAG_SIGNED,
				InputType.TYPE_TEXT_VARIATION_URI|InputType.TYPE_CLASS_TEXT,
				InputType.TYPE_CLASS_NUMBER,
				InputType.TYPE_CLASS_PHONE,
				InputType.TYPE_TEXT_VARIATION_PERSON_NAME|InputType.TYPE_CLASS_TEXT,
				InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS|InputType.TYPE_CLASS_TEXT,
			};	
			inputType |= typeMapping[inputFilterType];
		}
		
		return inputType;
	}
	
	private String getSoftInputStr()
	{
		EditText etInput = findViewById(id.txtInput);

		// Leading and trailing spaces are dropped, and the result is null when the field is not
		// found.
		return (etInput == null) ? null : etInput.getText().toString().trim();
	}
	
	/**
	 * Removes the selection and sends the final text to the player with 1 as the second argument;
	 * it does not call dismiss itself.
	 */
	private void reportStrAndHide(String text, boolean isCanceled)
	{
		System.out.println("SoftInputDialog.reportStrAndHide==========");
		EditText editText = findViewById(id.txtInput);
		
		Selection.removeSelection(editText.getEditableText());
		mCryPlayer.reportSoftInputStr(text, 1, isCanceled);
	}
	
	private void setupTextInput(final EditText edit, String inputStr, int inputFilterType, boolean autoCorrection, boolean isMultiLine, boolean isPassword, boolean returnTypeOut, String hintStr)
	{
		// NO_EXTRACT_UI keeps the keyboard from opening a full-screen edit view, and ACTION_DONE
		// supplies the action that onEditorAction listens for.
		int imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE;
		edit.setImeOptions(imeOptions);		
		edit.setText(inputStr);
		edit.setHint(hintStr);
		edit.setInputType(convertInputType(inputFilterType, autoCorrection, isMultiLine, isPassword));
		// The watcher is added after setText, so the initial text is not reported as an edit.
		edit.addTextChangedListener(this);
		edit.setClickable(true);
		
		if(!isMultiLine ) {
			// Selecting everything lets the first keystroke replace the preset text on a
			// single-line field.
			edit.selectAll();
		}
	}

	@Override
	public void afterTextChanged(Editable edit) {
		System.out.println("SoftInputDialog.afterTextChanged==========");
		// Fires on every edit, including the clear done in dismiss, so the player also receives an
		// empty string at that point.
		mCryPlayer.reportSoftInputStr(edit.toString(), 0, false);
	}

	@Override
	public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
		System.out.println("SoftInputDialog.beforeTextChanged==========");
	}
	
	/**
	 * The field fills the width to the left of the OK button, both are centred vertically, and the
	 * field gets the editor-action listener.
	 */
	protected View createSoftInputView()
	{
		System.out.println("SoftInputDialog.createSoftInputView==========");
		RelativeLayout relativelayout = new RelativeLayout(mContext);
		relativelayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		EditText edit = new EditText(mContext)
		{
			public boolean onKeyPreIme(int keyCode, KeyEvent event)
			{
				System.out.println("SoftInputDialog.onKeyPreIme==========");
				// onKeyPreIme sees the back key before the keyboard consumes it, so back reports a
				// cancel even while the keyboard is up. Returning true stops further handling, and
				// the search key is swallowed the same way.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					reportStrAndHide(getSoftInputStr(), true);
					return true;
				} else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
					return true;
				}
				
				return super.onKeyPreIme(keyCode, event);
			}
			
			public void onWindowFocusChanged(boolean hasWindowFocus)
			{
				System.out.println("SoftInputDialog.onWindowFocusChanged==========");
				super.onWindowFocusChanged(hasWindowFocus);
				// Showing the keyboard whenever the window regains focus brings it back after the
				// dialog returns to the front.
				if(hasWindowFocus) {
					InputMethodManager softInput = (InputMethodManager) SoftInputDialog.this.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
					softInput.showSoftInput(this, 0);
				}
			}
		};
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The button id is resolved when layout runs, so it can be added later.
		layoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutparams.addRule(RelativeLayout.LEFT_OF, id.okButton);
		edit.setLayoutParams(layoutparams);
		edit.setId(id.txtInput);
		relativelayout.addView(edit);
		
		Button btn = new Button(mContext);
		// Uses the platform's own "ok" string, looked up by name in the android package.
		btn.setText(mContext.getResources().getIdentifier("ok", "string", "android"));

		layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btn.setLayoutParams(layoutparams);
		btn.setId(id.okButton);
		relativelayout.addView(btn);
		((EditText)relativelayout.findViewById(id.txtInput)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView tview, int actionId,
					KeyEvent keyevent) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					reportStrAndHide(getSoftInputStr(), false);
				}
				System.out.println("SoftInputDialog.onEditorAction==========");
				// Returning false lets the default handling of the action still run.
				return false;
			}
		});
		return relativelayout;
	}
	
	public void dismiss()
	{
		System.out.println("SoftInputDialog.dismiss==========");
		((EditText)findViewById(id.txtInput)).setText(null);
		super.dismiss();
	}
	
	public int[] getDialogSize()
	{
		View decorView = getWindow().getDecorView();
		// UNSPECIFIED specs let the decor view take its natural size, and the result holds the
		// width and then the height in pixels.
		decorView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return (new int[] {
			decorView.getMeasuredWidth(), decorView.getMeasuredHeight()
		});
	}
	
	public void onBackPressed()
	{
		System.out.println("SoftInputDialog.onBackPressed==========");
		// Back reports the current text as canceled and does not call the base method.
		reportStrAndHide(getSoftInputStr(), true);
	}

	
	public void onClick(View v)
	{
		System.out.println("SoftInputDialog.onClick==========");
		reportStrAndHide(getSoftInputStr(), false);
	}

	
	public void onTextChanged(CharSequence cs, int start, int before, int count) 	
	{
		System.out.println("SoftInputDialog.onTextChanged==========");
	}
	
    public void setSoftInputStr(String str)
    {
        EditText etInput = findViewById(id.txtInput);
        if (etInput != null) {
            etInput.setText(str);
            // str must be non-null, because its length is used to place the cursor at the end.
            etInput.setSelection(str.length());
        }
    }
}
