/*
 * A view model that holds no state or logic of its own.
 */
package com.annwa.main.viewmodel

import androidx.lifecycle.ViewModel

class SharedSelectFamilyViewModel : ViewModel()
