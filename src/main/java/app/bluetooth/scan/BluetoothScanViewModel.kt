/*
 * Empty view model that the scan fragment supplies through getViewModelClass.
 */
package app.bluetooth.scan

import app.base2.BaseViewModel

class BluetoothScanViewModel: BaseViewModel() {
}
