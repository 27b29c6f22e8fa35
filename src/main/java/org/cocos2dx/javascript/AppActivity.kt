package org.cocos2dx.javascript

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zentabex.wdskd.click.ActivityStack
import org.cocos2dx.lib.Cocos2dxActivity

/**
 * The game screen: the engine's activity. It joins the app's activity stack like the other
 * screens, so a logout or environment switch closes it too.
 */
class AppActivity : Cocos2dxActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.instance.push(this)
    }

    override fun onDestroy() {
        ActivityStack.instance.remove(this)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AppActivity::class.java))
        }
    }
}
