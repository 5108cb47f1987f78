/*
 * An interface that declares no members at all.
 */
package cn.quaderex.feitu.presenter.contract

interface ViewContract {
}
