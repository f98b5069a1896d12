// The pages' shared script: a handler's HTML-escaped JSON reply comes back as the original object.
const test = require('node:test');
const assert = require('node:assert');
const UP = require('../../main/webapp/resources/plugin.js');

test('unescapes and parses a reply holding every character the handlers escape', () => {
    const reply = {success: true, errormsg: 'a & b < c > d " e \' f (g) &amp; &#40;'};
    const escaped = JSON.stringify(reply).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;')
        .replace(/"/g, '&quot;').replace(/'/g, '&#39;').replace(/\(/g, '&#40;').replace(/\)/g, '&#41;');
    assert.deepStrictEqual(UP.parse(escaped), reply);
});
