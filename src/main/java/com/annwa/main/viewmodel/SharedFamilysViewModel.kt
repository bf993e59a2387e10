/*
 * A view model with no state or behaviour of its own.
 */
package com.annwa.main.viewmodel

import androidx.lifecycle.ViewModel

class SharedFamilysViewModel : ViewModel()
