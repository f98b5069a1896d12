/*
 * The one script of the plug-in's pages. A form with data-handler calls that handler for the host
 * whose objectId the host page keeps in sessionStorage, with the form's fields, and shows the
 * reply in the element named by data-out (a table of its rows, the values of its keys, or its
 * errormsg). data-auto calls it when the page opens. Clicking a row keeps it as the selection;
 * inputs with data-from take their value from the selection, so a dialog works on what the page
 * that opened it chose. Inputs with data-key take their value from a reply that has that key
 * (data-invert: the 0/1 balance mode, which the set handlers invert). A link with data-export
 * points at that export handler for the host.
 */
var UP = {
    base: '/vsphere-client/ultrapathplugin/',

    /** Undoes CharactorUtil.enscapeHtml: the handlers write HTML-escaped JSON. */
    unescapeHtml: function (text) {
        return text.replace(/&#41;/g, ')').replace(/&#40;/g, '(').replace(/&#39;/g, "'")
            .replace(/&quot;/g, '"').replace(/&gt;/g, '>').replace(/&lt;/g, '<').replace(/&amp;/g, '&');
    },

    parse: function (text) {
        return JSON.parse(UP.unescapeHtml(text));
    },

    selection: function () {
        return JSON.parse(sessionStorage.getItem('selection') || '{}');
    },

    select: function (values) {
        sessionStorage.setItem('selection', JSON.stringify(Object.assign(UP.selection(), values)));
        UP.prefill();
    },

    /** Keeps the value of the page's input of that name in the selection, for the next page. */
    keep: function (name) {
        var values = {};
        values[name] = document.getElementsByName(name)[0].value;
        UP.select(values);
    },

    /** The URL of a handler for the chosen host; the objectId is encoded once more than the path. */
    url: function (handler) {
        return UP.base + handler + '/' + encodeURIComponent(encodeURIComponent(sessionStorage.getItem('objectId')));
    },

    call: function (handler, params) {
        return fetch(UP.url(handler), {method: 'POST', credentials: 'same-origin', body: new URLSearchParams(params)})
            .then(function (response) { return response.text(); })
            .then(UP.parse);
    },

    escape: function (value) {
        var div = document.createElement('div');
        div.textContent = null === value || undefined === value ? '' : String(value);
        return div.innerHTML;
    },

    /** Rows as a table; a click on a row keeps it as the selection. */
    table: function (rows, out) {
        var keys = [];
        rows.forEach(function (row) {
            Object.keys(row).forEach(function (key) { if (keys.indexOf(key) < 0) { keys.push(key); } });
        });
        var html = '<table border="1"><tr>' + keys.map(function (key) { return '<th>' + UP.escape(key) + '</th>'; }).join('') + '</tr>';
        rows.forEach(function (row, index) {
            html += '<tr data-row="' + index + '">' + keys.map(function (key) {
                return '<td>' + UP.escape(row[key]) + '</td>';
            }).join('') + '</tr>';
        });
        out.innerHTML = html + '</table>';
        out.querySelectorAll('tr[data-row]').forEach(function (tr) {
            tr.onclick = function () {
                out.querySelectorAll('tr').forEach(function (other) { other.style.background = ''; });
                tr.style.background = '#cde';
                UP.select(rows[Number(tr.getAttribute('data-row'))]);
            };
        });
    },

    show: function (reply, out) {
        if (false === reply.success) {
            out.textContent = reply.errormsg;
            return;
        }
        var rows = reply.rows || reply.resultList;
        if (rows && !rows.length) {
            out.textContent = 'None.';
        } else if (rows) {
            UP.table(rows, out);
        } else {
            var shown = Object.assign({}, reply);
            delete shown.success;
            UP.table(Object.keys(shown).length ? [shown] : [{result: 'OK'}], out);
        }
        document.querySelectorAll('[data-key]').forEach(function (input) {
            var value = reply[input.getAttribute('data-key')];
            if (undefined !== value) {
                input.value = input.hasAttribute('data-invert') ? String(1 - value) : value;
            }
        });
    },

    submit: function (form) {
        var out = document.getElementById(form.getAttribute('data-out'));
        out.textContent = '...';
        return UP.call(form.getAttribute('data-handler'), new FormData(form))
            .then(function (reply) { UP.show(reply, out); return reply; })
            .catch(function (error) { out.textContent = String(error); });
    },

    prefill: function () {
        var selection = UP.selection();
        document.querySelectorAll('[data-from]').forEach(function (input) {
            var value = selection[input.getAttribute('data-from')];
            if (undefined !== value) {
                input.value = value;
            }
        });
    },

    start: function () {
        UP.prefill();
        document.querySelectorAll('[data-export]').forEach(function (link) {
            link.href = UP.url(link.getAttribute('data-export'));
        });
        document.querySelectorAll('form[data-handler]').forEach(function (form) {
            form.onsubmit = function (event) { event.preventDefault(); UP.submit(form); };
            if (form.hasAttribute('data-auto')) {
                UP.submit(form);
            }
        });
    }
};

if (typeof document !== 'undefined') {
    document.addEventListener('DOMContentLoaded', UP.start);
}
if (typeof module !== 'undefined') {
    module.exports = UP;
}
