/*
 * Shows a target phrase, mainString followed by secondString, above an input field, and makes the
 * user retype it character by character. A TextWatcher compares each edit with the target prefix
 * of the same length. A match is kept and recorded in lasTypedCorrectInfo; anything else is
 * replaced with that last accepted prefix, and Enter counts as a space. After each accepted edit,
 * setActiveSpannable and setPassiveSpannable recolor copies of mainSpannableInfo, so the typed
 * part, the untyped part and the secondString segment each show in their own colors.
 */
package am.imwallet.android.activity.banking

import am.imwallet.android.R
import android.content.Context
import android.graphics.Canvas
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

class RewritableEditText : LinearLayout{

    /**
     * Target text, mainString plus secondString, built in initView.
     */
    private var rewritableString = ""
    /**
     * Longest target prefix the input has matched so far; a rejected edit restores the field to
     * this value.
     */
    private var lasTypedCorrectInfo = ""

    private var mainString = ""
    private var secondString = ""

    private var hint = ""

    private lateinit var txtRewritableEditText: EditText
    private lateinit var txtRewritableText: TextView
    /**
     * Base text with only the secondString segment marked. Each recoloring works on a copy, so
     * this base keeps that single span.
     */
    private lateinit var mainSpannableInfo: SpannableString
    private lateinit var txtHint: TextView

    /**
     * This constructor does not call initView, so the lateinit views stay unset and getInputText
     * or isWritableTextIsCorrect throw until initView runs.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, mainString: String, secondString: String, hint: String) : this(context){
        this.mainString = mainString
        this.secondString = secondString
        this.hint = hint
        initView()
    }


    private fun configureTextInfo(){
        mainSpannableInfo = SpannableString(rewritableString)
        // lastIndexOf finds the last match, which is where secondString ends the target even if it
        // also occurs in mainString. With mainString "ab " and secondString "b", the target is
        // "ab b" and startSecond is 3.
        val startSecond = rewritableString.lastIndexOf(secondString)
        val endSecond = startSecond + secondString.length

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {}
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.orange_1_op_50)
                ds.isUnderlineText = false
            }
        }

        mainSpannableInfo.setSpan(clickableSpan, startSecond, endSecond, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        txtRewritableText.text = mainSpannableInfo
    }


    private fun initView(){
        inflate(context, R.layout.rewritable_edit_text, this)

        txtRewritableEditText = findViewById(R.id.txt_rewritable_edit_text)
        txtRewritableText = findViewById(R.id.txt_rewritable_text_view)

        // The target ends with secondString. So while secondString is unchanged, lastIndexOf
        // returns mainString.length and endSecond equals the target length.
        rewritableString = "$mainString$secondString"
        configureTextInfo()

        txtHint = findViewById(R.id.txt_hint)
        txtHint.text = hint


        txtRewritableEditText.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()){
                    val currentLength = s.length
                    val charactersCurrentLast = if (s.length > rewritableString.length){
                        null
                    } else {
                        s.subSequence(currentLength - 1, currentLength).toString()
                    }
                    // When Enter is typed where the target has a space, the method returns at
                    // once. The input stays, but neither the colors nor lasTypedCorrectInfo move
                    // forward.
                    if(charactersCurrentLast == "\n"){
                        //entered space
                        val lastCurrentText = rewritableString.substring(s.length - 1, s.length)
                        if(lastCurrentText == " ") return
                    }
                    // Newlines become spaces before the comparison, so an Enter typed anywhere
                    // other than at a space fails to match and is rejected.
                    val currentBeforeInfo = s.toString().replace("\n", " ")
                    if (currentLength <= rewritableString.length){
                        val startInfo = rewritableString.substring(0, currentLength)
                        if (currentBeforeInfo == startInfo){
                            setActiveSpannable(currentLength)
                        }else{
                            // setText calls afterTextChanged again with the restored prefix, which
                            // matches the target, so the retry ends after one pass. With target
                            // "ab b" and input "ax", the prefix "ab" differs, and the field goes
                            // back to "a" with the cursor at its end.
                            txtRewritableEditText.setText(lasTypedCorrectInfo)
                            txtRewritableEditText.setSelection(lasTypedCorrectInfo.length)
                        }
                    } else {
                        txtRewritableEditText.setText(lasTypedCorrectInfo)
                        txtRewritableEditText.setSelection(lasTypedCorrectInfo.length)
                    }
                } else {
                    // Empty input resets the stored prefix and draws the whole target as untyped.
                    lasTypedCorrectInfo = ""
                    setActiveSpannable(0)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Records the prefix of length writableTextIndex as accepted, then colors all of mainString
     * gray_1. Once typing has reached secondString, it also colors the typed part of that segment
     * orange_1. Where spans overlap on these copies, the span added later sets the color. Any
     * untyped rest is handed to setPassiveSpannable, which fades it.
     */
    private fun setActiveSpannable(writableTextIndex: Int){
        val startSecond = rewritableString.lastIndexOf(secondString)

        val startStringInfo = rewritableString.substring(0, writableTextIndex)
        lasTypedCorrectInfo = startStringInfo

        if (startSecond <= writableTextIndex){
            val spannableForSet = SpannableString(mainSpannableInfo)
            spannableForSet.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {}
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.gray_1)
                    ds.isUnderlineText = false
                }
            }, 0, startSecond, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val spannableForInput = SpannableString(spannableForSet)
            spannableForInput.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {}
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.orange_1)
                    ds.isUnderlineText = false
                }
            }, startSecond, writableTextIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            if (writableTextIndex < rewritableString.length){
                setPassiveSpannable(writableTextIndex, spannableForInput)
            }else{
                txtRewritableText.text = spannableForInput
            }
        }else{
            val spannableForSet = SpannableString(mainSpannableInfo)
            spannableForSet.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {}
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.gray_1)
                    ds.isUnderlineText = false
                }
            }, 0, startSecond, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Here writableTextIndex is below startSecond, which is at most the target length, so
            // this condition is always true.
            if (writableTextIndex < rewritableString.length){
                setPassiveSpannable(writableTextIndex, spannableForSet)
            }else{
                txtRewritableText.text = spannableForSet
            }

        }
    }

    /**
     * Colors the untyped rest starting at activeStartPoint: untyped mainString text gets
     * gray_1_op_50 and secondString text gets orange_1_op_50. With target "ab b" and
     * activeStartPoint 1, the else branch fades "b " to gray and the final "b" to orange.
     */
    private fun setPassiveSpannable(activeStartPoint: Int, spannable: SpannableString){
        val startSecond = rewritableString.lastIndexOf(secondString)
        val endSecond = startSecond + secondString.length

        // Runs only when typing stopped strictly inside secondString. Because endSecond equals the
        // target length, the gray span is empty and only the rest of secondString is colored. When
        // activeStartPoint equals startSecond, the else branch colors the whole segment instead.
        if(startSecond + 1 <= activeStartPoint && activeStartPoint < endSecond){
            val spannableForSetSpan = SpannableString(spannable)
            spannableForSetSpan.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {}
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.gray_1_op_50)
                    ds.isUnderlineText = false
                }
            }, endSecond, rewritableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val spannableForInputResult = SpannableString(spannableForSetSpan)
            spannableForInputResult.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {}
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.orange_1_op_50)
                    ds.isUnderlineText = false
                }
            }, activeStartPoint, endSecond, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            txtRewritableText.text = spannableForInputResult
        }else{
            val spannableForSetSpan = SpannableString(spannable)

            spannableForSetSpan.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {}
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.gray_1_op_50)
                    ds.isUnderlineText = false
                }
            }, activeStartPoint, rewritableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val spannableForInputResult = SpannableString(spannableForSetSpan)
            spannableForInputResult.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {}
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = resources.getColor(R.color.orange_1_op_50)
                    ds.isUnderlineText = false
                }
            }, startSecond, endSecond, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            txtRewritableText.text = spannableForInputResult
        }
    }

    /**
     * Returns the input with Enter converted to spaces, the same form the watcher compares.
     */
    fun getInputText(): String{
        return txtRewritableEditText.text.toString().replace("\n", " ")
    }

    /**
     * True only when the whole target has been typed; a correct prefix alone gives false.
     */
    fun isWritableTextIsCorrect(): Boolean{
        val inpitText = txtRewritableEditText.text.toString().replace("\n", " ")
        return rewritableString == inpitText
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        initView()
    }

    /**
     * These setters only store values. The target and its spans are rebuilt from them the next
     * time initView runs.
     */
    fun setMainString(mainString: String){
        this.mainString = mainString
    }

    fun setSecondString(secondString: String){
        this.secondString = secondString
    }
}
