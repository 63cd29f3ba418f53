// Stands for the view accessors that the Kotlin Android Extensions plugin generated for fragment_save_password.
package kotlinx.android.synthetic.main.fragment_save_password.view

import android.view.View
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.norbeto.lcreaderdemo.R

/**
 * As in the login accessors, each call runs a fresh findViewById under the receiver and throws
 * through !! when that id is absent. The btn_login here resolves against the same R id as the
 * login file's accessor of that name, but it lives in a different package.
 */
val View.btn_login: MaterialButton get() = findViewById<MaterialButton>(R.id.btn_login)!!
val View.password: TextInputEditText get() = findViewById<TextInputEditText>(R.id.password)!!
val View.confirm_passwordtxt: TextInputEditText get() = findViewById<TextInputEditText>(R.id.confirm_passwordtxt)!!
val View.passwordtxt_input: TextInputLayout get() = findViewById<TextInputLayout>(R.id.passwordtxt_input)!!
val View.confirm_passwordtxt_input: TextInputLayout get() = findViewById<TextInputLayout>(R.id.confirm_passwordtxt_input)!!
