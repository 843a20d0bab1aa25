package app.base4

import app.base2.BaseViewModel

//无方法，只定义类型
class EmptyBaseModel : BaseViewModel() {
}
