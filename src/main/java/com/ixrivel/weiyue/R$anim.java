package com.ixrivel.weiyue;

// Animation resource ids are declared in the nested class R.anim.
