// Stands for the view accessors that the Kotlin Android Extensions plugin generated for fragment_login.
package kotlinx.android.synthetic.main.fragment_login.view

import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.norbeto.lcreaderdemo.R

/**
 * Each accessor looks its view up by id under the receiver on every call, and the !! turns a
 * missing view into a NullPointerException instead of returning null.
 */
val View.txtforgotpass: TextView get() = findViewById<TextView>(R.id.txtforgotpass)!!
val View.txtverion: TextView get() = findViewById<TextView>(R.id.txtverion)!!
val View.btn_login: MaterialButton get() = findViewById<MaterialButton>(R.id.btn_login)!!
val View.usernametxt: TextInputEditText get() = findViewById<TextInputEditText>(R.id.usernametxt)!!
val View.password_edit_text: TextInputEditText get() = findViewById<TextInputEditText>(R.id.password_edit_text)!!
