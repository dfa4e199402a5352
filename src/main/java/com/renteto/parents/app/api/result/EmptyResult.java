/*
 * Declares a type with no fields or methods, used as an empty result.
 */
package com.renteto.parents.app.api.result;

public class EmptyResult
{
}
