/*
 * BaseModel subtype with no members of its own, so it carries only what BaseModel defines.
 */
package com.zenvenex.bean;

public class UserList extends BaseModel {
}
