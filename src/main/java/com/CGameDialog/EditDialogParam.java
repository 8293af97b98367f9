package com.CGameDialog;

/**
 * A text dialog: mTextLength above 0 caps the length of the text.
 */
public class EditDialogParam
{
	public String mTitle = "";
	public String mDefaultText = "";
	public int mTextLength = 0;
}
