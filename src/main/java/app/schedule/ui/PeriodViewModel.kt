/*
 * Empty view model that supplies the type PeriodFragment's base class needs.
 */
package app.schedule.ui

import app.base2.BaseViewModel

class PeriodViewModel : BaseViewModel()
