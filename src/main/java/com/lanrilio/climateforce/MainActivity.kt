/*
 * Defines an activity that only runs ComponentActivity's own creation steps and sets no content.
 */
package com.lanrilio.climateforce

import android.os.Bundle
import androidx.activity.ComponentActivity

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
