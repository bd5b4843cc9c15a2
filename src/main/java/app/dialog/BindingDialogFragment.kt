/*
 * Base for dialog fragments backed by a data-binding object. onCreateView calls prepareContent,
 * then inflates dialog_feedback_form into binding; onViewCreated later calls setupObservers, once
 * binding is set. Each resume resizes the window. onCreateView, onResume, onCreateDialog and
 * onCancel are final, so subclasses customise it through the two open hooks.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.wa.status.app.downloader.photo.video.status.R

abstract class BindingDialogFragment<T : ViewDataBinding> : DialogFragment() {
    /**
     * Assigned in onCreateView; being lateinit, it throws if read earlier, for example from
     * prepareContent.
     */
    lateinit var binding: T

    /**
     * Runs first in onCreateView, before binding is assigned.
     */
    open fun prepareContent() {}

    /** Hook for a subclass to observe its view model; none by default. */
    open fun setupObservers() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        return d
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        prepareContent()
        binding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_feedback_form, container, false)
        return binding.root
    }

    final override fun onResume() {
        super.onResume()
        // Width comes from dimen_default_dialog and height wraps content; when the dialog or its
        // window is missing, params is null and nothing is applied.
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        val dialogWidth = resources.getDimensionPixelSize(R.dimen.dimen_default_dialog)
        params?.apply {
            width = dialogWidth
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes = params
        }
    }
}
